package app.sehat.SK_Finway.Models;

public class Confirm_Booking_Model {

    private int status;

    public int getStatus() {
        return status;
    }
}
