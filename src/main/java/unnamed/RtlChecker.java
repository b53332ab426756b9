/*
 * Decides whether a text range, given by start and count, is right-to-left.
 */
package unnamed;

public interface RtlChecker {
  boolean isRtl(CharSequence text, int start, int count);
}
