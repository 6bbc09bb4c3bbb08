package app.sehat.SK_Finway.Models;

public class Service_Booking_Model {

    private int status;
    private Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private int sb_id;

        public int getSb_id() {
            return sb_id;
        }
    }
}
