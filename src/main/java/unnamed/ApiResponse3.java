/*
 * Response model built on BaseResult; its helpers turn the string fields into an enabled flag, a
 * coin count that defaults to "0" and a numeric status.
 */
package unnamed;

import android.text.TextUtils;

public class ApiResponse3 extends BaseResult 
{
    public String status;
    public String nickname;
    public String image;
    public String token;    
    public String content;	
    public String coins;    
    public String description = "";  
    public String title;
    public String url;
    public boolean isEnabled() 
    {
        return "1".equals(status);
    }
    public String getCoins() 
    {
        return coins == null ? "0" : coins;
    }    
    /**
     * Returns 1 on success with a token, 2 on success without one or on any other failure, and 3
     * on failure with code APPKEY_ERROR.
     */
    public int getStatusCode() 
    {
        if (success) 
        {
            return TextUtils.isEmpty(token) ? 2 : 1;
        }
        return "APPKEY_ERROR".equals(code) ? 3 : 2;
    }
}
