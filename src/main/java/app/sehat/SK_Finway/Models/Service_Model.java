package app.sehat.SK_Finway.Models;

import java.util.List;

public class Service_Model {

    private int status;
    private String message;
    private List<Category> category;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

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
