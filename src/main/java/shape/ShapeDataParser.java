/*
 * Reads one Lottie shape path from JSON and turns its vertices and relative tangents into a start
 * point plus a list of cubic curves. parse takes the object bare or wrapped in an array, requires
 * the v, i and o lists, and links each vertex to the next, closing back to the first when c is
 * true.
 */
package shape;

import com.airbnb.lottie.parser.moshi.JsonReader;
import json.JsonToken;

import com.squareup.moshi.JsonDataException;

import android.graphics.PointF;


import com.airbnb.lottie.model.CubicCurveData;
import com.airbnb.lottie.model.content.ShapeData;
import utils.MiscUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ShapeDataParser implements ValueParser<ShapeData> {

  /**
   * The parser keeps no state, so this one instance can be shared.
   */
  public static final ShapeDataParser INSTANCE = new ShapeDataParser();

  // "c" closed flag, "v" vertices, "i" in-tangents, "o" out-tangents
  public static final JsonReader.Options NAMES = JsonReader.Options.of("c", "v", "i", "o");

  @Override
  public ShapeData parse(JsonReader reader, float scale) throws JsonDataException, java.io.IOException {
    if (reader.peek() == JsonToken.BEGIN_ARRAY) {
      reader.beginArray();
    }
    reader.beginObject();
    List<PointF> points = null;
    List<PointF> inTangents = null;
    List<PointF> outTangents = null;
    boolean closed = false;
    while (reader.hasNext()) {
      // selectName gives the index in NAMES, or -1 with the name left unread, so the default
      // branch skips both the name and its value.
      switch (reader.selectName(NAMES)) {
        case 0:
          closed = reader.nextBoolean();
          break;
        case 1:
          points = JsonUtils.jsonToPoints(reader, scale);
          break;
        case 2:
          inTangents = JsonUtils.jsonToPoints(reader, scale);
          break;
        case 3:
          outTangents = JsonUtils.jsonToPoints(reader, scale);
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();
    // The wrapping array is closed only when this object is its last element.
    if (reader.peek() == JsonToken.END_ARRAY) {
      reader.endArray();
    }

    if (points == null || inTangents == null || outTangents == null) {
      throw new IllegalArgumentException("Shape data was missing information.");
    }
    // An empty vertex list yields an open shape that starts at (0,0) with no curves, even when c
    // was true.
    if (points.isEmpty()) {
      return new ShapeData(new PointF(), false, Collections.<CubicCurveData>emptyList());
    }
    int length = points.size();
    PointF vertex = points.get(0);
    List<CubicCurveData> pointList = new ArrayList<>(length);
    for (int i = 1; i < length; i++) {
      PointF vertex2 = points.get(i);

      PointF previousPoint = points.get(i - 1);

      PointF previousOutTangent = outTangents.get(i - 1);
      PointF currentInTangent = inTangents.get(i);
      // Tangents are relative to their vertex. With v (0,0),(10,0), o (1,0),(0,0) and i
      // (0,0),(-1,0), the curve has controls (1,0) and (9,0) and ends at (10,0). i and o need at
      // least as many entries as v, or get throws.
      PointF shapeCp1 = MiscUtils.add(previousPoint, previousOutTangent);
      PointF shapeCp2 = MiscUtils.add(vertex2, currentInTangent);
      pointList.add(new CubicCurveData(shapeCp1, shapeCp2, vertex2));
    }
    // Closing adds one curve from the last vertex back to the first, so n vertices give n curves
    // when closed and n-1 when open.
    if (closed) {
      PointF vertex2 = points.get(0);

      PointF previousPoint = points.get(length - 1);

      PointF previousOutTangent = outTangents.get(length - 1);
      PointF currentInTangent = inTangents.get(0);
      PointF shapeCp1 = MiscUtils.add(previousPoint, previousOutTangent);
      PointF shapeCp2 = MiscUtils.add(vertex2, currentInTangent);
      pointList.add(new CubicCurveData(shapeCp1, shapeCp2, vertex2));
    }
    return new ShapeData(vertex, closed, pointList);
  }
}
