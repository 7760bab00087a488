/*
 * Mutable holder for one search: the query text, the SearchField it targets, and two flags that
 * exclude valid or invalid results.
 */
package cpdt.client.ua.dg;

public class SearchCriteria {
   private String queryString;
   private SearchField searchField;
   /**
    * Both flags start false, so neither exclusion applies until a setter turns it on.
    */
   private boolean validExcluded = false;
   private boolean invalidExcluded = false;

   public String getQueryString() {
      return queryString;
   }

   public void setQueryString(String queryString) {
      this.queryString = queryString;
   }

   public SearchField getSearchField() {
      return searchField;
   }

   public void setSearchField(SearchField searchField) {
      this.searchField = searchField;
   }

   public boolean isValidExcluded() {
      return validExcluded;
   }

   public void setValidExcluded(boolean validExcluded) {
      this.validExcluded = validExcluded;
   }

   public boolean isInvalidExcluded() {
      return invalidExcluded;

   }

   public void setInvalidExcluded(boolean invalidExcluded) {
      this.invalidExcluded = invalidExcluded;
   }
}
