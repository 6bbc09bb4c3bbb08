/*
 * Maps a reply listing entries under category, each with a title, an image and content text. Gson
 * leaves a field null when its key is absent.
 */
package app.sehat.SK_Finway.Models;

import java.util.List;

public class Client_Model extends Base_Model {

    private List<Category> category;

    public List<Category> getCategory() {
        return category;
    }

    public static class Category {

        private String title;
        private String image;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getContent() {
            return content;
        }
    }
}
