/*
 * Maps the reply for one blog post: a single result object, not a list, with title, image and
 * content. BookingTest expects content on screen as rendered HTML.
 */
package app.sehat.SK_Finway.Models;

public class Blog_Detail_Model extends Base_Model {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {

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
