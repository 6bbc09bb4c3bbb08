package app.sehat.SK_Finway.Models;

/**
 * The status and message that every reply of the server carries.
 */
public class Base_Model {

    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
