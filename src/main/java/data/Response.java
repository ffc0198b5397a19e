/*
 * Data holder pairing an id with a SessionInfo; it has no accessors.
 */
package data;

public class Response {
	private long id;
	private SessionInfo session;
}
