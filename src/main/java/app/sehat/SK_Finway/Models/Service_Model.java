/*
 * Maps the reply listing services under category. Each sid is an int, while Rest.Cat_Details_Data
 * and Service_Booking take sid as a string; BookingTest expects it as the detail screen's cat_id
 * extra.
 */
package app.sehat.SK_Finway.Models;

import java.util.List;

public class Service_Model extends Base_Model {

    private List<Category> category;

    public List<Category> getCategory() {
        return category;
    }

    public static class Category {

        private int sid;
        private String title;
        private String image;

        public int getSid() {
            return sid;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }
    }
}
