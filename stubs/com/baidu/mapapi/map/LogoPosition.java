// Stand-in for the Baidu map SDK's LogoPosition: where the map draws its logo.
package com.baidu.mapapi.map;

public enum LogoPosition {
    logoPostionleftBottom
}
