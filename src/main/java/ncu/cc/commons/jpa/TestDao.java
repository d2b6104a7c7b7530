/*
 * Constructs a DAO over String and prints the entity class resolved from its BaseDao type
 * argument.
 */
package ncu.cc.commons.jpa;

public class TestDao extends BaseDao<String>
		implements IJpaBaseDao<String>, IHibernateBaseDao<String> {

	public TestDao() {
		System.out.println(clazz.getName());
	}
	
	public static void main(String[] args) {
		new TestDao();
	}
	
}
