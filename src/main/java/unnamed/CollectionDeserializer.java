/*
 * Deserializes a JSON array into an ArrayList for one collection-typed field during fastjson
 * parsing. The constructor fixes the declared element type once. parseField turns null or
 * empty-string input into a null field and otherwise delegates to parseArray. parseArray narrows
 * generic element types against the concrete container type and passes each element to a
 * deserializer looked up from ParserConfig. That deserializer and its fast-match token are cached
 * in fields after the first lookup. The result is set on the target object or, when there is no
 * object yet, put into fieldValues under the field name.
 */
package unnamed;

import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.JSONLexer;
import com.alibaba.fastjson.parser.ParseContext;
import com.alibaba.fastjson.parser.ParserConfig;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public class CollectionDeserializer extends FieldDeserializer {
    /**
     * Element type comes from the field's first type argument, or from a wildcard's single upper
     * bound (List<? extends Foo> gives Foo), or is Object for a raw collection.
     */
    private final Type itemType;
    private FastJsonDeserializer itemDeserializer;
    /**
     * Token the lexer is told to expect before each element; it stays zero until the array branch
     * caches a deserializer.
     */
    private int itemFastMatchToken;

    public CollectionDeserializer(ParserConfig parserConfig, Class<?> cls, FieldInfo fieldInfo) {
        super(cls, fieldInfo);
        Type type = fieldInfo.type;
        if (type instanceof ParameterizedType) {
            Type type2 = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (type2 instanceof WildcardType) {
                Type[] upperBounds = ((WildcardType) type2).getUpperBounds();
                if (upperBounds.length == 1) {
                    type2 = upperBounds[0];
                }
            }
            this.itemType = type2;
            return;
        }
        this.itemType = Object.class;
    }

    @Override
    public void parseField(DefaultJSONParser parser, Object object, Type objType, Map<String, Object> fieldValues) {
        JSONLexer lexer = parser.lexer;
        int token = lexer.token();
        // In fastjson's JSONToken, 8 is null and 4 is a string literal, so both null and "" give a
        // null field rather than an empty list.
        if (token == 8 || (token == 4 && lexer.stringVal().length() == 0)) {
            // A null object means the owner is still being built, so the value is staged in
            // fieldValues under the field name.
            if (object == null) {
                fieldValues.put(this.fieldInfo.name, null);
            } else {
                setValueNull(object, null);
            }
        } else {
            ArrayList arrayList = new ArrayList();
            // While elements are parsed, the context points at this field so $ref paths resolve
            // relative to it. The previous context is then restored.
            ParseContext context = parser.getContext();
            parser.setContext(context, object, this.fieldInfo.name);
            parseArray(parser, objType, arrayList);
            parser.setContext(context);
            if (object == null) {
                fieldValues.put(this.fieldInfo.name, arrayList);
            } else {
                setValue(object, arrayList);
            }
        }
    }

    public final void parseArray(DefaultJSONParser parser, Type listType, Collection collection) {
        Type itemType = this.itemType;
        FastJsonDeserializer objectDeserializer = this.itemDeserializer;
        if (listType instanceof ParameterizedType) {
            // A type-variable element is matched by name among the raw class's type parameters,
            // and the matching actual argument is used. For example, a List<T> field read inside
            // Page<String> resolves T to String. The String deserializer is kept only in a local
            // and not cached, since another call may bind T differently.
            if (itemType instanceof TypeVariable) {
                ParameterizedType parameterizedType2 = (ParameterizedType) listType;
                TypeVariable tv = (TypeVariable) itemType;
                Class clazz = parameterizedType2.getRawType() instanceof Class ? (Class) parameterizedType2.getRawType() : null;
                int i3 = -1;
                if (clazz != null) {
                    int length = clazz.getTypeParameters().length;
                    for (int i4 = 0; i4 < length; i4++) {
                        if (clazz.getTypeParameters()[i4].getName().equals(tv.getName())) {
                            i3 = i4;
                            break;
                        }
                    }
                }
                if (i3 != -1) {
                    Type rri = parameterizedType2.getActualTypeArguments()[i3];
                    itemType = rri;
                    if (!rri.equals(this.itemType)) {
                        objectDeserializer = parser.getConfig().getDeserializer(rri);
                        itemType = rri;
                    }
                }
            } else if (itemType instanceof ParameterizedType) {
                ParameterizedType iPt = (ParameterizedType) itemType;
                Type[] tarr = iPt.getActualTypeArguments();
                if (tarr.length == 1 && (tarr[0] instanceof TypeVariable)) {
                    TypeVariable tv2 = (TypeVariable) tarr[0];
                    ParameterizedType parameterizedType3 = (ParameterizedType) listType;
                    Class clazz2 = parameterizedType3.getRawType() instanceof Class ? (Class) parameterizedType3.getRawType() : null;
                    int i5 = -1;
                    if (clazz2 != null) {
                        int length2 = clazz2.getTypeParameters().length;
                        for (int i6 = 0; i6 < length2; i6++) {
                            if (clazz2.getTypeParameters()[i6].getName().equals(tv2.getName())) {
                                i5 = i6;
                                break;
                            }
                        }
                    }
                    if (i5 != -1) {
                        tarr[0] = parameterizedType3.getActualTypeArguments()[i5];
                        itemType = TypeReference.intern(new ParameterizedTypeImpl(tarr, iPt.getOwnerType(), iPt.getRawType()));
                    }
                }
            }
        } else if ((itemType instanceof TypeVariable) && (listType instanceof Class)) {
            Class cls = (Class) listType;
            TypeVariable variable = (TypeVariable) itemType;
            cls.getTypeParameters();
            int length3 = cls.getTypeParameters().length;
            for (int i7 = 0; i7 < length3; i7++) {
                TypeVariable typeVariable3 = cls.getTypeParameters()[i7];
                if (typeVariable3.getName().equals(variable.getName())) {
                    Type[] bounds = typeVariable3.getBounds();
                    if (bounds.length == 1) {
                        itemType = bounds[0];
                    }
                    break;
                }
            }
        }
        JSONLexer lexer = parser.lexer;
        // Token 14 is '['; any other token is read as a single element.
        if (lexer.token() == 14) {
            if (objectDeserializer == null) {
                FastJsonDeserializer objectDeserializer2 = parser.getConfig().getDeserializer(itemType);
                this.itemDeserializer = objectDeserializer2;
                objectDeserializer = objectDeserializer2;
                this.itemFastMatchToken = objectDeserializer2.getFastMatchToken();
            }
            int index = 0;
            lexer.nextToken(this.itemFastMatchToken);
            while (true) {
                // With AllowArbitraryCommas, stray commas such as those in [1,,2] are skipped
                // rather than parsed.
                if (lexer.isEnabled(Feature.AllowArbitraryCommas)) {
                    while (lexer.token() == 16) {
                        lexer.nextToken();
                    }
                }
                // Token 15 is ']'. The lexer then advances expecting 16, a comma, as after any
                // field value.
                if (lexer.token() == 15) {
                    lexer.nextToken(16);
                    return;
                }
                Object obj = objectDeserializer.deserialize(parser, itemType, index);
                collection.add(obj);
                // Lets the parser patch pending $ref placeholders that point into this collection.
                parser.checkListResolve(collection);
                if (lexer.token() == 16) {
                    lexer.nextToken(this.itemFastMatchToken);
                }
                index++;
            }
        } else {
            // A lone value such as "tags": "a" becomes a one-element list.
            if (objectDeserializer == null) {
                FastJsonDeserializer objectDeserializer3 = parser.getConfig().getDeserializer(itemType);
                this.itemDeserializer = objectDeserializer3;
                objectDeserializer = objectDeserializer3;
            }
            Object itemValue = objectDeserializer.deserialize(parser, itemType, 0);
            collection.add(itemValue);
            parser.checkListResolve(collection);
        }
    }

    @Override
    public int getFastMatchToken() {
        return 14;
    }
}
