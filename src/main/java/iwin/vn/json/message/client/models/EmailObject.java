/*
 * Holds email, subject and body as three public strings without any validation.
 */
package iwin.vn.json.message.client.models;

public class EmailObject {
    public String email;
    public String subject;
    public String body;
}
