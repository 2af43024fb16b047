/*
 * Generic Serializable holder of three booleans, three Strings, three ints and three values of
 * type T, each with a plain getter and setter, for passing a loose bundle of extra values. The
 * slots carry no meaning of their own, so the code that fills them and the code that reads them
 * must agree on which slot holds what. Unset slots read as false, null or 0, which can't be told
 * apart from those values set on purpose.
 */
package com.cytalin.mfqd.model.bean;

import java.io.Serializable;

/**
 * 通用的返回extra
 */
public class CommonExtraData<T> implements Serializable {
    private boolean mFirstBool;
    private boolean mSecondBool;
    private boolean mThirdBool;

    private String mFirstString;
    private String mSecondString;
    private String mThirdString;

    private int mFirstInt;
    private int mSecondInt;
    private int mThirdInt;

    /**
     * All three object slots share one type T, so unrelated types need a common supertype such as
     * Object; when serialized, each non-null value must itself be Serializable or writing fails
     * with NotSerializableException.
     */
    private T mFirstObj;
    private T mSecondObj;
    private T mThirdObj;

    /**
     * 下面是第一个参数的get set
     */
    public boolean isFirstBool() {
        return mFirstBool;
    }

    public void setFirstBool(boolean mFirstBool) {
        this.mFirstBool = mFirstBool;
    }


    /**
     * 下面是第二个参数的get set
     */
    public boolean isSecondBool() {
        return mSecondBool;
    }

    public void setSecondBool(boolean mSecondBool) {
        this.mSecondBool = mSecondBool;
    }


    /**
     * 下面是第三个参数的get set
     */
    public boolean isThirdBool() {
        return mThirdBool;
    }

    public void setThirdBool(boolean mThirdBool) {
        this.mThirdBool = mThirdBool;
    }

    /**
     * String
     */
    public String getFirstString() {
        return mFirstString;
    }

    public void setFirstString(String mFirstString) {
        this.mFirstString = mFirstString;
    }

    public String getSecondString() {
        return mSecondString;
    }

    public void setSecondString(String mSecondString) {
        this.mSecondString = mSecondString;
    }

    public String getThirdString() {
        return mThirdString;
    }

    public void setThirdString(String mThirdString) {
        this.mThirdString = mThirdString;
    }


    /**
     * Int
     */
    public int getFirstInt() {
        return mFirstInt;
    }

    public void setFirstInt(int mFirstInt) {
        this.mFirstInt = mFirstInt;
    }

    public int getSecondInt() {
        return mSecondInt;
    }

    public void setSecondInt(int mSecondInt) {
        this.mSecondInt = mSecondInt;
    }

    public int getThirdInt() {
        return mThirdInt;
    }

    public void setThirdInt(int mThirdInt) {
        this.mThirdInt = mThirdInt;
    }

    /**
     * Object
     */
    public T getFirstObj() {
        return mFirstObj;
    }

    public void setFirstObj(T mFirstObj) {
        this.mFirstObj = mFirstObj;
    }

    public T getSecondObj() {
        return mSecondObj;
    }

    public void setSecondObj(T mSecondObj) {
        this.mSecondObj = mSecondObj;
    }

    public T getThirdObj() {
        return mThirdObj;
    }

    public void setThirdObj(T mThirdObj) {
        this.mThirdObj = mThirdObj;
    }
}
