package unnamed;

import com.alibaba.fastjson.JSONException;

import java.lang.reflect.Type;

/**
 * Reads a callback name, at most one dotted second part, then token 10, values separated by token
 * 16, and token 11. Any other shape throws JSONException.
 */
public class JsonpDeserializer implements FastJsonDeserializer {
    @Override
    public <T> T deserialize(com.alibaba.fastjson.parser.u1637 parser, Type type, Object fieldName) {
        com.alibaba.fastjson.parser.u1688 lexer = (com.alibaba.fastjson.parser.u1688) parser.ᇻ();
        int token;
        String callbackName = lexer.ޗ(parser.ቱ());
        lexer.ᇉ();
        token = lexer.ጜ();

        // callback name with a dotted second part
        if (token == 25) {
            callbackName += "." + lexer.ޗ(parser.ቱ());
            lexer.ᇉ();
            token = lexer.ጜ();
        }
        com.alibaba.fastjson.u1688 jsonScanner = new com.alibaba.fastjson.u1688(callbackName);
        if (token != 10) {
            throw new JSONException("illegal jsonp : " + lexer.ཀྵ());
        }
        lexer.ᇉ();
        // Each pass adds one parsed value. Only token 16 continues the loop.
        while (true) {
            jsonScanner.ᅾ(parser.ࠐ());
            token = lexer.ጜ();
            if (token != 16) {
                break;
            }
            lexer.ᇉ();
        }
        if (token != 11) {
            throw new JSONException("illegal jsonp : " + lexer.ཀྵ());
        }

        lexer.ᇉ();
        // A trailing token 24 is consumed if present but is not required.
        if (lexer.ጜ() == 24) {
            lexer.ᇉ();
        }
        return (T) jsonScanner;
    }

    @Override
    public int getMatchToken() {
        return 0;
    }
}
