/*
 * Declares no fields and, unlike the reply models, does not extend Base_Model.
 */
package app.sehat.SK_Finway.Models;

public class Inbox_Model {
}
