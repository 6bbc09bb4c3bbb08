package app.sehat.SK_Finway.Models;

public class Update_Profile_Model {

    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
