/*
 * Reads one shape group from JSON by looping over keys matched against optionNames, then builds a
 * u1468 from the name, the hidden flag and the collected items.
 */
package unnamed;

import com.airbnb.lottie.model.content.u1468;
import com.airbnb.lottie.model.content.u1688;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.u97a;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class ShapeGroupParser {
    private static JsonReader.u1637 optionNames = JsonReader.u1637.ᘷ("nm", "hd", "it");

    static u1468 parseShapeGroup(JsonReader reader, u97a composition) throws IOException {
        String name = null;
        boolean hidden = false;

        List<u1688> items = new ArrayList<>();

        while (reader.Ꮃ()) {
            // Cases 0, 1 and 2 follow the order "nm", "hd", "it" in optionNames; any other key
            // goes to the default branch.
            switch (reader.ᅎ(optionNames)) {
                case 0:
                    name = reader.ଠ();
                    break;
                case 1:
                    hidden = reader.ᘮ();
                    break;
                case 2:
                    reader.ཀྵ();
                    while (reader.Ꮃ()) {
                        u1688 item = ShapeItemParser.parse(reader, composition);
                        // Items for which ShapeItemParser returns null are dropped, so the list
                        // can be shorter than the number of entries read.
                        if (item != null) {
                            items.add(item);
                        }
                    }
                    reader.ᓲ();
                    break;
                default:
                    reader.ቱ();
            }
        }
        return new u1468(name, items, hidden);
    }
}
