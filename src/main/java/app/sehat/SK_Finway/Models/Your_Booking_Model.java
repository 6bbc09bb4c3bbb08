/*
 * Maps the reply listing a user's bookings under result. Each entry carries the contact details
 * given with the booking and a nested service_details object for the booked service, which
 * BookingTest checks by its title.
 */
package app.sehat.SK_Finway.Models;

import java.util.List;

public class Your_Booking_Model extends Base_Model {

    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    public static class Result {

        private String name;
        private String email;
        private String mobile_no;
        private String location;
        private String message;
        /**
         * This is a nested JSON object, not an id; it is null when the reply leaves the key out.
         */
        private Service_details service_details;

        public String getName() {
            return name;
        }

        public String getEmail() {
            return email;
        }

        public String getMobile_no() {
            return mobile_no;
        }

        public String getLocation() {
            return location;
        }

        public String getMessage() {
            return message;
        }

        public Service_details getService_details() {
            return service_details;
        }
    }

    public static class Service_details {

        private String title;
        private String image;
        /**
         * price is kept as a string, as in Cat_Detail_Model.
         */
        private String price;

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getPrice() {
            return price;
        }
    }
}
