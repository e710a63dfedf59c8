/*
 * Fluent holder for the left, top, right and bottom margins plus a gravity; each setter stores its
 * value and returns the builder so calls can chain.
 */
package unnamed;

public class MarginsBuilder
{
    /**
     * Every field starts at -1, and its getter returns -1 until the matching setter is called.
     */
    private int left = -1;
    private int top = -1;
    private int right = -1;
    private int bottom = -1;
    private int gravity = -1;

    public MarginsBuilder setRight(int right) 
    {
        this.right = right;
        return this;
    }

    public MarginsBuilder setLeft(int left)
    {
        this.left = left;
        return this;
    }
    
    public int getLeft()
    {
	    return left;	
    }
    
    public MarginsBuilder setTop(int top)
    {
        this.top = top;
        return this;
    }
    
    public int getTop()
    {
	    return top;	
    }
    
    public MarginsBuilder setBottom(int bottom)
    {
        this.bottom = bottom;
        return this;
    }
    
    public int getBottom()
    {
	    return bottom;	
    }
    public MarginsBuilder setGravity(int gravity)
    {
        this.gravity = gravity;
        return this;
    }
    
    public int getGravity()
    {
	    return gravity;	
    }
    
    public int getRight()
    {
	    return right;	
    }
}
