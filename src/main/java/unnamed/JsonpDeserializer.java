/*
 * Parses a JSONP call such as cb(1,{"a":2}) or ns.cb(...) into a JSONPObject holding the callback
 * name and its parsed arguments.
 */
package unnamed;

import com.alibaba.fastjson.JSONException;

import java.lang.reflect.Type;

public class JsonpDeserializer implements FastJsonDeserializer {
    @Override
    public <T> T deserialize(com.alibaba.fastjson.parser.DefaultJSONParser parser, Type type, Object fieldName) {
        com.alibaba.fastjson.parser.JSONLexerBase lexer = (com.alibaba.fastjson.parser.JSONLexerBase) parser.getLexer();
        int token;
        String callbackName = lexer.scanSymbolUnQuoted(parser.getSymbolTable());
        lexer.nextToken();
        token = lexer.token();

        // callback name with a dotted second part
        if (token == 25) {
            callbackName += "." + lexer.scanSymbolUnQuoted(parser.getSymbolTable());
            lexer.nextToken();
            token = lexer.token();
        }
        com.alibaba.fastjson.JSONPObject jsonScanner = new com.alibaba.fastjson.JSONPObject(callbackName);
        // Anything other than the expected opening token after the name is rejected with the
        // lexer's position info.
        if (token != 10) {
            throw new JSONException("illegal jsonp : " + lexer.info());
        }
        lexer.nextToken();
        // Arguments are parsed one by one while the token after each is 16; the loop then requires
        // token 11 to close the call.
        while (true) {
            jsonScanner.addParameter(parser.parse());
            token = lexer.token();
            if (token != 16) {
                break;
            }
            lexer.nextToken();
        }
        if (token != 11) {
            throw new JSONException("illegal jsonp : " + lexer.info());
        }

        lexer.nextToken();
        // One optional trailing token 24 is consumed after the closing token.
        if (lexer.token() == 24) {
            lexer.nextToken();
        }
        return (T) jsonScanner;
    }

    @Override
    public int getFastMatchToken() {
        return 0;
    }
}
