/*
 * Empty class with no fields, methods or constructor of its own.
 */
package app.report.data;

public class Attachment {

}
