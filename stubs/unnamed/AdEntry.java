// Stand-in for the content SDK's internal ad entry of one ad unit, which AdRegistry keeps by key.
package unnamed;

/**
 * One registered ad; the registry only stores and returns it.
 */
public class AdEntry {
}
