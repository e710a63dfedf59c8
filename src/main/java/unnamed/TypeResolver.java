package unnamed;

import com.alibaba.fastjson.parser.deserializer.ParseProcess;

import java.lang.reflect.Type;

/**
 * Looks up a reflective Type for a named member of the owner.
 */
public interface TypeResolver extends ParseProcess {
  /**
   * Returns the type for the given owner and member.
   *
   * @return the resolved type
   */
  Type resolveType(Object owner, String member);
}
