/*
 * Converter that declares which types it supports and converts an object.
 */
package unnamed;

public interface TypeConverter {

    boolean supports(Class<?> type);

    Object convert(Object object);
}
