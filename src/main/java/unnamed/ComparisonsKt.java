/*
 * Compares two Comparable values by casting both and delegating to Comparisons.compareNullable.
 */
package unnamed;

@kotlin.Metadata
public final class ComparisonsKt extends BaseUtils {

    public static <T extends Comparable<?>> int compareValues(T a, T b) {
        return Comparisons.compareNullable((Comparable<Object>) a, (Comparable<Object>) b);
    }

}
