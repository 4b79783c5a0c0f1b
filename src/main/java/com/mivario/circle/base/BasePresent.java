/*
 * The view stays null until attachView is called, and nothing clears it.
 */
package com.mivario.circle.base;

public class BasePresent<T> {

    protected T view;

    public void attachView(T view){
        this.view=view;
    }
}
