// Stand-in for the platform's shared bean mapper: hands on to Orika.
package utils.data;

import java.util.List;

import ma.glasnost.orika.MapperFacade;
import ma.glasnost.orika.impl.DefaultMapperFactory;
import ma.glasnost.orika.metadata.Type;
import ma.glasnost.orika.metadata.TypeFactory;

public class BeanMapper {
    private static final MapperFacade MAPPER = new DefaultMapperFactory.Builder().mapNulls(false).build().getMapperFacade();

    public static MapperFacade getMapper() {
        return MAPPER;
    }

    public static <S, D> D map(S source, Class<D> destinationClass) {
        return source == null ? null : MAPPER.map(source, destinationClass);
    }

    public static <S, D> D map(S source, Type<S> sourceType, Type<D> destinationType) {
        return source == null ? null : MAPPER.map(source, sourceType, destinationType);
    }

    public static <S, D> List<D> mapList(Iterable<S> sourceList, Class<D> destinationClass) {
        return MAPPER.mapAsList(sourceList, destinationClass);
    }

    public static <E> Type<E> getType(Class<E> rawType) {
        return TypeFactory.valueOf(rawType);
    }
}
