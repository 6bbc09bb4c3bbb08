package app.sehat.SK_Finway.Models;

public class Apply_Loan_Model {

    private int status;

    public int getStatus() {
        return status;
    }
}
