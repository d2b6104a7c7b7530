/*
 * Sort direction for PropertyOrder; findByProperties treats anything but ASC as descending.
 */
package ncu.cc.commons.jpa;

public enum OrderType {
	ASC, DESC 
	;
}
