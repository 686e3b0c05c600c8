package com.qq.e.base;

/** Stand-in for the ad network SDK's marker interface: it declares nothing. */
public interface IStart {
}
