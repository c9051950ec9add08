/*
 * Abstract base for Spring Data JPA Specification criteria. It holds a query object of type QUERY
 * plus null-handling settings and leaves toPredicate to subclasses. The three constructors differ
 * only in how many settings the caller supplies. Lombok generates equals, hashCode and toString
 * from these fields.
 */
package order.service.specification;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.metamodel.SingularAttribute;

import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.springframework.data.jpa.domain.Specification;

@EqualsAndHashCode
@ToString
public abstract class QuerySpecification<T, QUERY> implements Specification<T> {

  /**
   * setQueryInstance can change this field, so a spec's Lombok equality and hash can change after
   * it is stored in a hash-based collection.
   */
  protected QUERY queryInstance;
  /*
   * 如果空将需要忽略，默认为true
   */
  protected Boolean ignoreNull;

  /*
   * 自定义忽略的条件key 每个条件中的firstName； lastName等；
   */
  protected List<SingularAttribute> ignoreNullExcluded;

  public QuerySpecification(QUERY queryInstance) {
    super();
    this.ignoreNullExcluded=new ArrayList<>();
    this.queryInstance = queryInstance;
    this.ignoreNull = true;
  }

  public QuerySpecification(QUERY queryInstance, Boolean ignoreNull) {
    super();
    this.ignoreNullExcluded=new ArrayList<>();
    this.queryInstance = queryInstance;
    this.ignoreNull = ignoreNull;
  }

  /**
   * Stores the given list itself, so a null argument leaves ignoreNullExcluded null, and later
   * edits to the caller's list show up here. The other two constructors start from a new empty
   * ArrayList.
   */
  public QuerySpecification(QUERY queryInstance, Boolean ignoreNull, List<SingularAttribute> ignoreNullExcluded) {
    super();
    this.queryInstance = queryInstance;
    this.ignoreNull = ignoreNull;
    this.ignoreNullExcluded = ignoreNullExcluded;
  }

  public QUERY getQueryInstance() {
    return queryInstance;
  }

  public Boolean getIgnoreNull() {
    return ignoreNull;
  }

  public List<SingularAttribute> getIgnoreNullExcluded() {
    return ignoreNullExcluded;
  }

  public void setQueryInstance(QUERY queryInstance) {
    this.queryInstance = queryInstance;
  }

  public void setIgnoreNull(Boolean ignoreNull) {
    this.ignoreNull = ignoreNull;
  }

  public void setIgnoreNullExcluded(List<SingularAttribute> ignoreNullExcluded) {
    this.ignoreNullExcluded = ignoreNullExcluded;
  }
}
