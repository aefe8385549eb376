/*
 * An empty class that holds no fields or behavior.
 */
package com.renledor.matching;

public class Badges {

}
