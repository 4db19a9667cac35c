/*
 * Three outcomes a listener receives: clear, close2, or publish with data.
 */
package app.dispatch5;

public interface ResultListener {
	void clear();

	void close2();

	void publish(final ExtractionData confData);
}
