package ui;

import org.hibernate.*;

/**
 * Runs each @Transactional method in a transaction, or in the one already open.
 */
public aspect TransactionalAspect {
	private SessionFactory sessions;

	public void setSessionFactory(SessionFactory sessions) { this.sessions = sessions; }

	public static Session getCurrentSession() {
		return aspectOf().sessions.getCurrentSession();
	}

	Object around() : execution(@Transactional * *(..)) {
		Transaction tx = getCurrentSession().getTransaction();
		if (tx.isActive()) return proceed();
		tx.begin();
		try {
			Object result = proceed();
			tx.commit();
			return result;
		} catch (RuntimeException e) {
			tx.rollback();
			throw e;
		}
	}
}
