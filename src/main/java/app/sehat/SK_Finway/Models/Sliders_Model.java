/*
 * Maps a reply with two parts. The first is data, a list whose entries each hold one slider
 * string. The second is admin_data, a single object holding payment_status as an int; a missing
 * key leaves getAdmin_data() null.
 */
package app.sehat.SK_Finway.Models;

import java.util.List;

public class Sliders_Model extends Base_Model {

    private List<Data> data;
    private Admin_data admin_data;

    public List<Data> getData() {
        return data;
    }

    public Admin_data getAdmin_data() {
        return admin_data;
    }

    public static class Data {

        private String slider;

        public String getSlider() {
            return slider;
        }
    }

    public static class Admin_data {

        private int payment_status;

        public int getPayment_status() {
            return payment_status;
        }
    }
}
