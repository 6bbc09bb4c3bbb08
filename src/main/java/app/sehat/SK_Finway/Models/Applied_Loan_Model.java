/*
 * Maps a reply listing loan applications. Besides Base_Model's status and message, Gson fills
 * category with one entry per application, matching JSON keys to the field names below.
 */
package app.sehat.SK_Finway.Models;

import java.util.List;

public class Applied_Loan_Model extends Base_Model {

    private List<Category> category;

    public List<Category> getCategory() {
        return category;
    }

    /**
     * Each entry has the same fields, under the same names, that Rest.Apply_Loan_Data sends.
     */
    public static class Category {

        private String name;
        private String email;
        private String mobile_no;
        private String alternate_mobile_no;
        private String loan_type;
        /**
         * Amounts, phone numbers and pincode arrive as strings, so nothing is parsed here; a key
         * missing from the reply leaves its field null.
         */
        private String loan_amount;
        private String location;
        private String pincode;
        private String comment;

        public String getName() {
            return name;
        }

        public String getEmail() {
            return email;
        }

        public String getMobile_no() {
            return mobile_no;
        }

        public String getAlternate_mobile_no() {
            return alternate_mobile_no;
        }

        public String getLoan_type() {
            return loan_type;
        }

        public String getLoan_amount() {
            return loan_amount;
        }

        public String getLocation() {
            return location;
        }

        public String getPincode() {
            return pincode;
        }

        public String getComment() {
            return comment;
        }
    }
}
