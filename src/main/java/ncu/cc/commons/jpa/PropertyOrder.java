/*
 * Immutable pairing of a property name with a sort direction, read by findByProperties; the
 * one-argument constructor defaults to ascending.
 */
package ncu.cc.commons.jpa;

public class PropertyOrder {
	
	private final String propertyName;
	private final OrderType orderType;
	
	public PropertyOrder(String propertyName, OrderType orderType) {
		this.propertyName = propertyName;
		this.orderType = orderType;
	}
	public PropertyOrder(String propertyName) {
		this.propertyName = propertyName;
		this.orderType = OrderType.ASC;
	}
	
	public String getPropertyName() {
		return propertyName;
	}

	public OrderType getOrderType() {
		return orderType;
	}
	
}
