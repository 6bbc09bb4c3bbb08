/*
 * Maps the reply listing blog posts under data. Each entry's bid is an int, while
 * Rest.Blog_detail_Data takes bid as a string.
 */
package app.sehat.SK_Finway.Models;

import java.util.List;

public class Blog_Model extends Base_Model {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        private int bid;
        private String title;
        private String image;
        private String content;

        public int getBid() {
            return bid;
        }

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
