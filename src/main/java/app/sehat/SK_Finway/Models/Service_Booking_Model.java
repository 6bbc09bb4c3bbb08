/*
 * Reads sb_id from the reply's data object as an int; Rest.Confirm_Booking_Data takes sb_id as a
 * string.
 */
package app.sehat.SK_Finway.Models;

public class Service_Booking_Model extends Base_Model {

    private Data data;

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
