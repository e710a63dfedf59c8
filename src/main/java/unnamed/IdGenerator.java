/*
 * Returns a random UUID as 32 hex characters with its four hyphens removed.
 */
package unnamed;

import java.util.UUID;

public class IdGenerator 
{
	public static String generate() 
	{
        return UUID.randomUUID().toString().replaceAll("-", "");
    }
}
