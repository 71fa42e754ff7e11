// Stand-in for the Baidu search SDK: route planning (the app only declares a field of this type).
package com.baidu.mapapi.search.route;

public class RoutePlanSearch {
}
