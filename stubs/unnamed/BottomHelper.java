// Stand-in for the content SDK's grid ad cell of the default card style (not served here): it shows
// the ad cell of the video grid.
package unnamed;

class BottomHelper extends GridAdCardBinder {
}
