/*
 * Shared, lazily loaded list model of all subjects that also serves as a Hibernate interceptor.
 * The first getSubjects call queries every subject, ordered by name. After that, each SubjectInfo
 * saved through this interceptor is appended at the end, outside name order.
 */
package ui;

import data.SubjectInfo;

import java.io.Serializable;

import javax.swing.DefaultListModel;

import org.hibernate.EmptyInterceptor;
import org.hibernate.type.Type;

public class SubjectTestModel extends EmptyInterceptor {
	private static final SubjectTestModel instance = new SubjectTestModel();
	private DefaultListModel<SubjectInfo> subjects;

	public static SubjectTestModel getInstance() { return instance; }

	public DefaultListModel<SubjectInfo> getSubjects() {
		if (subjects == null) load();
		return subjects;
	}
	@Transactional
	private void load() {
		subjects = new DefaultListModel<SubjectInfo>();
		subjects.addAll(TransactionalAspect.getCurrentSession()
			.createQuery("from SubjectInfo order by name", SubjectInfo.class).list());
	}

	public boolean onSave(Object entity, Serializable id, Object[] state, String[] names, Type[] types) {
		if (subjects != null && entity instanceof SubjectInfo) subjects.addElement((SubjectInfo) entity);
		// Returning false tells Hibernate that the entity state was not changed.
		return false;
	}
}
