// Stand-in for the content SDK's grid card delegate of the default card style (not served here):
// it shows the items as the video grid's cards.
package unnamed;

class GridCardBinder extends VideoGridBinder {
}
