/*
 * Something that can render its state and push image updates to a sink.
 */
package covers;

public interface CoversStateHolder {

   void render(CoversStateRenderer renderer);

   void observe(CoversSink sink);
}
