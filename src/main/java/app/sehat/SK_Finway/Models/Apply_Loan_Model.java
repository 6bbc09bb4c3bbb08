/*
 * Adds no field to Base_Model, so Gson reads only status and message from the reply.
 */
package app.sehat.SK_Finway.Models;

public class Apply_Loan_Model extends Base_Model {
}
