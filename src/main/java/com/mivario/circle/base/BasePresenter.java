/*
 * Presenter contract with a single start entry point.
 */
package com.mivario.circle.base;

public interface BasePresenter {

    void start();
}
