// Stand-in for the Youzan mall SDK (com.youzan.sdk), which no registry serves here: the mall
// fragment only declares a field of this type and never uses it.
package com.youzan.sdk;

public class e_2 {
}
