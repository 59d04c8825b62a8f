/* Small replacement for in.srain.cube.views.ptr.loadmore.LoadMoreHandler (missing from the served
 * ultra-ptr 1.0.11): called when the list has been scrolled to its end and more can be loaded. */
package in.srain.cube.views.ptr.loadmore;

public interface LoadMoreHandler {

    void onLoadMore(LoadMoreContainer container);
}
