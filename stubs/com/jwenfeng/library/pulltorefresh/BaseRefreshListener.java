/*
 * Stand-in for the jwenfeng pulltorefresh library's BaseRefreshListener, written from this app's
 * calls; not the library's code.
 */
package com.jwenfeng.library.pulltorefresh;

public interface BaseRefreshListener {
    /** The content was pulled down past the header and released. */
    void refresh();

    /** The content was pulled up past the footer at its end and released. */
    void loadMore();
}
