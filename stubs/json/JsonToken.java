// Stand-in for the JSON reader's token kinds under a renamed name; hands on to Lottie's own
// (com.airbnb.lottie.parser.moshi.JsonReader.Token), which its reader's peek() returns.
package json;

import com.airbnb.lottie.parser.moshi.JsonReader;

public final class JsonToken {
    public static final JsonReader.Token BEGIN_ARRAY = JsonReader.Token.BEGIN_ARRAY;
    public static final JsonReader.Token END_ARRAY = JsonReader.Token.END_ARRAY;

    private JsonToken() {
    }
}
